package com.ce.android.base.app.model;

/**
 * A chapter of a brand video (IBrandProperties.getVideoChapters). The app has no video screen, so
 * nothing reads one.
 */
public class VideoChapter {
}
