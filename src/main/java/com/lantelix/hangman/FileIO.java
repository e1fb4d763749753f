/*
 * Gives the game access to bundled assets, files at the external storage root, default shared
 * preferences and a StatisticsData object kept in the app's private files directory. Statistics
 * are stored either by plain Java serialization or sealed with a Blowfish cipher, and both use the
 * same file name, so a file can only be read back by the reader matching its writer. Each reader
 * falls back to a new StatisticsData when the file is absent or unreadable, while writers only
 * print failures. Static helpers turn a serializable object into bytes and back.
 */
package com.lantelix.hangman;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SealedObject;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class FileIO {

	// The same key encrypts and decrypts the statistics file; Blowfish takes 4 to 56 bytes.
	private static final byte[] STATS_KEY = "lantelix.hangman".getBytes();
	
	Context mContext;

	AssetManager assets;
	/**
	 * Ends with a separator, so readFile and writeFile just append a relative name.
	 */
	String externalStoragePath;

	
	public FileIO(Context context) {
		
		mContext = context;
		
	    assets = context.getAssets();
	    externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	    
	}
	
	public InputStream readAsset(String file) throws IOException {
		
        // The caller owns and must close the returned stream; a missing asset throws IOException.
        return assets.open(file);
	    
	}

	public InputStream readFile(String file) throws IOException {
		
        return new FileInputStream(externalStoragePath + file);
		
	}

	public OutputStream writeFile(String file) throws IOException {
		
        // Creates the file or truncates an existing one under the external storage root.
        return new FileOutputStream(externalStoragePath + file);
		
	}
	
	public SharedPreferences getSharedPref() {
		return PreferenceManager.getDefaultSharedPreferences(mContext);
	}
	
	
	public void writeStatistics(StatisticsData object) {
		
		File file = mContext.getFileStreamPath(Constants.STATS_FILENAME);
		if (!file.exists()) {
			new File(mContext.getFilesDir(), Constants.STATS_FILENAME);
		}
		// MODE_PRIVATE replaces any earlier file; resources close in reverse order, so the object
		// stream flushes before the file closes.
		try (FileOutputStream outputStream = mContext.openFileOutput(Constants.STATS_FILENAME, Context.MODE_PRIVATE);
				ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream)) {
			objectOutputStream.writeObject(object);
		} catch(Exception e) {
			// Failures are only printed, so callers cannot tell that nothing was saved.
			e.printStackTrace();
		}		
	}
	
	public StatisticsData readStatistics() {
		
		File file = mContext.getFileStreamPath(Constants.STATS_FILENAME);
		
		StatisticsData stats = new StatisticsData();
		
		if (!file.exists()) {
			stats = new StatisticsData();
		}
		// A missing or unparsable file throws here, is caught below and leaves stats as the new
		// default.
		try (InputStream inputStream = mContext.openFileInput(Constants.STATS_FILENAME);
				ObjectInputStream objectInputStream = new ObjectInputStream(inputStream)) {
			stats = (StatisticsData) objectInputStream.readObject();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return stats;		
	}
	
	public static byte[] serialize(Object obj) throws IOException {
	    ByteArrayOutputStream out = new ByteArrayOutputStream();
	    ObjectOutputStream os = new ObjectOutputStream(out);
	    os.writeObject(obj);
	    // Without flush, data buffered in the object stream would not yet be in out.
	    os.flush();
	    return out.toByteArray();
	}
	public static Object deserialize(byte[] data) throws IOException, ClassNotFoundException {
	    ByteArrayInputStream in = new ByteArrayInputStream(data);
	    ObjectInputStream is = new ObjectInputStream(in);
	    return is.readObject();
	}

	
	public void writeStatisticsEncrypted(StatisticsData object) {
		
		File file = mContext.getFileStreamPath(Constants.STATS_FILENAME);
		if (!file.exists()) {
			new File(mContext.getFilesDir(), Constants.STATS_FILENAME);
		}
		try { 
			
			SecretKey key = new SecretKeySpec(STATS_KEY,"Blowfish");
			 
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.ENCRYPT_MODE, key);		
			
		
			// The object is encrypted once here, then the stream below encrypts the sealed bytes
			// again with this cipher, so the reader must undo both layers.
			SealedObject sealedObject = new SealedObject(object, cipher);
			try (FileOutputStream outputStream = mContext.openFileOutput(Constants.STATS_FILENAME, Context.MODE_PRIVATE);
					CipherOutputStream cipherOutputStream = new CipherOutputStream(
							new BufferedOutputStream(outputStream), cipher);
					ObjectOutputStream objectOutputStream = new ObjectOutputStream(cipherOutputStream)) {
				// Closing the cipher stream writes the final padded block; a file left unclosed
				// would be cut short and fail to decrypt.
				objectOutputStream.writeObject(sealedObject);
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}		
	}	
	
	public StatisticsData readStatisticsEncrypted() {
		
		File file = mContext.getFileStreamPath(Constants.STATS_FILENAME);
		
		StatisticsData stats = new StatisticsData();
		
		if (!file.exists()) {
			stats = new StatisticsData();
		} else {
			try { 
				
				SecretKey key = new SecretKeySpec(STATS_KEY,"Blowfish");
				 
				Cipher cipher = Cipher.getInstance("Blowfish");
				cipher.init(Cipher.DECRYPT_MODE, key);			

				try (InputStream inputStream = mContext.openFileInput(Constants.STATS_FILENAME);
						CipherInputStream cipherInputStream = new CipherInputStream(
								new BufferedInputStream(inputStream), cipher);
						ObjectInputStream objectInputStream = new ObjectInputStream(cipherInputStream)) {
					SealedObject sealedObject = (SealedObject)objectInputStream.readObject();
					// The stream has removed the outer layer; getObject removes the inner one with
					// the same decrypting cipher.
					stats = (StatisticsData)sealedObject.getObject(cipher);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			
		}
		return stats;		
	}	
}
