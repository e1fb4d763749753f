/*
 * Robolectric tests of the word data. One checks that WordProcessor.ConvertWordsToBinary writes
 * new.data in the app's files directory holding the same words, links and categories, in the same
 * order, as the asset data/all.data. The other checks that NextWordLoader returns words of a
 * requested category, or of categories 1 to 9 when asked for 0. Both files hold a serialized List
 * of Word, read back with ObjectInputStream.
 */
package com.lantelix.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseArray;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordListTest {

    /**
     * The deserialized object is cast to List<Word> unchecked; try-with-resources closes the
     * stream.
     */
    @SuppressWarnings("unchecked")
    private static List<Word> read(InputStream stream) throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(stream)) {
            return (List<Word>) in.readObject();
        }
    }

    @Test
    public void convertWordsToBinaryMakesTheAssetWordList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WordProcessor.ConvertWordsToBinary(context);
        File made = new File(context.getFilesDir(), "new.data");
        // The README remakes data/all.data from this copy.
        Files.copy(made.toPath(), Paths.get("target", "new.data"), StandardCopyOption.REPLACE_EXISTING);

        List<Word> converted = read(new FileInputStream(made));
        List<Word> shipped = read(context.getAssets().open("data/all.data"));
        assertEquals(shipped.size(), converted.size());
        for (int i = 0; i < shipped.size(); i++) {
            assertEquals(shipped.get(i).getWord(), converted.get(i).getWord());
            assertEquals(shipped.get(i).getLink(), converted.get(i).getLink());
            assertEquals(shipped.get(i).getCategory(), converted.get(i).getCategory());
        }
        // Index 8 is pinned as a sample: "Река Дунав" in category 3.
        assertEquals("Река Дунав", converted.get(8).getWord());
        assertEquals(3, converted.get(8).getCategory());
    }

    @Test
    public void nextWordLoaderPicksAWordOfTheCategory() {
        MainActivity activity = TestUtil.start();
        SparseArray<List<Word>> lists = activity.mWordListsArray;
        NextWordLoader loader = new NextWordLoader(activity, lists);
        for (int category = 1; category <= 9; category++) {
            assertEquals(category, loader.getWord(category).getCategory());
        }
        // Category 0 is asked for 30 times, and every result must fall in 1 to 9.
        for (int i = 0; i < 30; i++) {
            int category = loader.getWord(0).getCategory();
            assertTrue(category >= 1 && category <= 9);
        }
    }
}
