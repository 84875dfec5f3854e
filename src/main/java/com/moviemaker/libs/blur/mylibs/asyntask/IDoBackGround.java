package com.moviemaker.libs.blur.mylibs.asyntask;

/**
 * Work for BaseAppCompat.doBackGround: onDoBackGround runs off the main thread, then onCompleted on it.
 */
public interface IDoBackGround {
    void onDoBackGround(boolean isCancelled);

    void onCompleted();
}
