package com.mivano.garsatix;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.File;

/**
 * The tests' data folder for the app (robolectric.properties): Robolectric names its per-test
 * folder with random digits, and AuthActivity exits when the files path holds "999". Each test keeps
 * a folder of its own under target/app-data, named as Robolectric's with its digits written as
 * letters.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowAppDataDir extends ShadowContextImpl {

    @Implementation
    protected File getDataDir() {
        String name = RuntimeEnvironment.getTempDirectory().createIfNotExists("app").getParent().getFileName().toString();
        StringBuilder letters = new StringBuilder();
        for (char c : name.toCharArray()) letters.append(Character.isDigit(c) ? (char) ('a' + c - '0') : c);
        File dir = new File("target/app-data", letters.toString()).getAbsoluteFile();
        dir.mkdirs();
        return dir;
    }
}
