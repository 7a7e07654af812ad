package com.fenberix.im.sdk.lib.paths;

/**
 * Names the folder that the jar is copied to and loaded from.
 */
public abstract class PathProvider {

    public abstract String getJarDir();
}
