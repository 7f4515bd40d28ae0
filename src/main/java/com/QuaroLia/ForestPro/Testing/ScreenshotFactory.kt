package com.QuaroLia.ForestPro.Testing

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.PixmapIO
import com.badlogic.gdx.utils.ScreenUtils

import java.io.File

object ScreenshotFactory {

    fun saveScreenshot() {
        try {
            var f: FileHandle
            // The name is a millisecond timestamp; loop until it names no existing file.
            do {
                //Create a file handle where we will put the screenshot
                f = FileHandle(File("C:\\Users\\devuser\\Documents\\gamedev\\Forest\\res\\Screenshots\\screenshot" + System.currentTimeMillis() + ".png"))
            } while (f.exists()) // just in case the file exists, we 'respect' that file and try again
            println(f.path())
            val pixmap = getScreenshot(0, 0, Gdx.graphics.width, Gdx.graphics.height, true)
            //This is libgdx magic that writes the pixmap we just got into the file we picked earlier.
            PixmapIO.writePNG(f, pixmap)
            pixmap.dispose() // Don't forget to clean up!
        } catch (e: Exception) {
            println(e.message)
        }

    }

    private fun getScreenshot(x: Int, y: Int, w: Int, h: Int, yDown: Boolean): Pixmap {
        var pixmap = ScreenUtils.getFrameBufferPixmap(x, y, w, h)

        if (yDown) {
            // Flip the pixmap upside down
            val pixels = pixmap.pixels
            // Four bytes per pixel; at 800x600 a row is 3200 bytes and the buffer 1,920,000.
            val numBytes = w * h * 4
            val lines = ByteArray(numBytes)
            val numBytesPerLine = w * 4
            for (i in 0..h - 1) {
                // OpenGL reads the framebuffer bottom row first, so output row i is copied from
                // source row h - 1 - i.
                pixels.position((h - i - 1) * numBytesPerLine)
                pixels.get(lines, i * numBytesPerLine, numBytesPerLine)
            }
            pixels.clear()
            pixels.put(lines)
            // Resetting the position to 0 lets writePNG read the pixels from the start.
            pixels.clear()
        }

        return pixmap
    }
}
