// Stand-in for Firebase Storage (not served here): the storage bucket, backed by a local folder.
package com.google.firebase.storage;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * There is no Firebase project here. Objects are read from the folder named by the system
 * property {@code firebase.storage.dir}, an object path being a path below that folder.
 */
public class FirebaseStorage {
    private static final String DIR_PROPERTY = "firebase.storage.dir";

    private static FirebaseStorage instance;

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    /**
     * The local file of the object at path.
     *
     * @throws FileNotFoundException when the folder is not set or holds no such file
     */
    static File localFile(String path) throws FileNotFoundException {
        String dir = System.getProperty(DIR_PROPERTY);
        if (dir == null || dir.isEmpty()) {
            throw new FileNotFoundException("No storage folder: system property " + DIR_PROPERTY + " is not set");
        }
        File file = new File(dir, path);
        if (!file.isFile()) {
            throw new FileNotFoundException("Object does not exist at location: " + path);
        }
        return file;
    }
}
