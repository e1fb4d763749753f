/*
 * Builds a binary word list. It reads the bundled CSV asset line by line into Word objects, then
 * writes the whole ArrayList with Java serialization to the app-private file new.data.
 */
package com.lantelix.hangman;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class WordProcessor {

    /**
     * Получает слова из текстового файла и конвертирует их в бинарный файл
     * @param context - контест программы
     */
    public static void ConvertWordsToBinary(Context context){
        List<Word> words = new ArrayList<>();
        // A list that could not be read whole is not written.
        try (BufferedReader wordsReader = new BufferedReader(new InputStreamReader(context.getAssets().open("data/all.csv")))) {
            String line;
            while ((line = wordsReader.readLine()) != null) {
                // Fields are split on ';' and the first field is skipped. For example,
                // "7;cat;link;3" yields word cat, link link and category 3, while the id stays 0.
                // Because split drops trailing empty fields, a line whose last field is empty
                // throws ArrayIndexOutOfBoundsException.
                String [] array = line.split(";");
                Word word = new Word();
                word.setWord(array[1]);
                word.setLink(array[2]);
                word.setCategory(Short.parseShort(array[3]));
                words.add(word);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // MODE_PRIVATE replaces any existing new.data, and a failed write is only logged.
        try (FileOutputStream fos = context.openFileOutput("new.data", Context.MODE_PRIVATE);
             ObjectOutputStream out = new ObjectOutputStream(fos)) {
            out.writeObject(words);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
