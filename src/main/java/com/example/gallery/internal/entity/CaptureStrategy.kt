package com.example.gallery.internal.entity

/**
 * Photos are written to getExternalFilesDir(null)/[directory] and shared with the camera through the
 * FileProvider [authority]; [isPublic] also hands the photo to the media scanner.
 */
class CaptureStrategy(val isPublic: Boolean, val authority: String, val directory: String)
