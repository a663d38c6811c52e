package app.audio;

import android.os.Environment;

import java.io.File;

/** The files of one piano recording: the raw capture and the WAV file, in the recordings folder. */
public class RecordingFiles {
    public String filePath;
    public String wavPath;

    /** The folder that holds the recordings made under that tag. */
    public static File folder(String tag) {
        File folder = new File(Environment.getExternalStorageDirectory(), tag);
        // Creates the folder and any missing parents; an existing folder is left as it is.
        folder.mkdirs();
        return folder;
    }

    public String buildWavPath(String tag, String name) {
        // The millisecond stamp keeps repeated names apart, e.g. "song" gives "song_<millis>.wav".
        return new File(folder(tag), name + "_" + System.currentTimeMillis() + ".wav").getPath();
    }

    public void setWavPath(String wavPath) {
        this.wavPath = wavPath;
    }

    public String getWavPath() {
        return wavPath;
    }

    /** Makes the raw capture's file path in the folder and returns it. */
    public String prepareFile(String tag, String name) {
        // This only builds the path; no file is created here.
        filePath = new File(folder(tag), name).getPath();
        return filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void deleteFile(String path) {
        // A null path is ignored, and a failed delete is not reported.
        if (path != null) {
            new File(path).delete();
        }
    }
}
