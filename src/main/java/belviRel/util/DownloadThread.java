/*
 * Background worker that streams owner.url into saveDir/fileName over HttpURLConnection and
 * reports progress through the owner's handler. It clears the static cancel flag, then copies
 * 1024-byte chunks until read reports end of stream or the flag is set, and sends message 2 at end
 * of stream. The file, stream and connection are closed in nested finally blocks. Once the
 * download ends or a caught exception occurs, the progress dialog is dismissed.
 */
package belviRel.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadThread extends Thread {
    final UpdateDownloader owner;

    DownloadThread(UpdateDownloader prmUpdateDownloader) {
        owner = prmUpdateDownloader;
    }

    @Override
    public void run() {
        // Reset at the start so that a cancel left over from an earlier download does not stop
        // this one at once.
        UpdateDownloader.cancelled = false;
        try {
            // Without mounted external storage no request is made, and the thread goes straight to
            // dismissing the dialog.
            if (Environment.getExternalStorageState().equals("mounted")) {
                HttpURLConnection con = (HttpURLConnection) new URL(owner.url).openConnection();
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                // Asking for identity encoding keeps getContentLength equal to the number of bytes
                // read, since a compressed response would report a different length or none.
                con.setRequestProperty("Accept-Encoding", "identity");
                con.connect();
                int fileSize = con.getContentLength();
                // An unknown (-1) or zero length is replaced by a fixed fallback, so the
                // percentage below never divides by zero.
                if (fileSize <= 0) {
                    fileSize = 5242880;
                }
                Log.i("moa", "---------------size of the file :" + fileSize);
                is = con.getInputStream();
                // mkdir creates only the final directory level; if that fails, opening the
                // FileOutputStream throws an IOException, which is handled below.
                if (!owner.saveDir.exists()) {
                    owner.saveDir.mkdir();
                }
                owner.apkFile = new File(owner.saveDir, owner.fileName);
                fos = new FileOutputStream(owner.apkFile);
                System.out.println(String.valueOf(owner.saveDir) + "!!!" + owner.fileName);
                byte[] buffer = new byte[1024];
                int total = 0;
                // Loops until end of stream or until CancelClickListener sets the flag; a cancel
                // leaves a partial file and sends no finish message.
                do {
                    int len = is.read(buffer);
                    total += len;
                    // Percentage of the expected size read so far, e.g. 2048 of 10240 bytes gives
                    // 20. The handler's case 1 reads this field.
                    owner.progress = (int) ((total * 1.0f) / fileSize * 100.0f);
                    owner.handler.sendEmptyMessage(1);
                    if (owner.serviceStarted) {
                        owner.handler.sendEmptyMessage(3);
                    }
                    // read returns -1 at end of stream, so message 2 goes out and the loop ends
                    // before anything is written for that read.
                    if (len <= 0) {
                        owner.handler.sendEmptyMessage(2);
                        break;
                    }
                    fos.write(buffer, 0, len);
                } while (!UpdateDownloader.cancelled);
                } finally {
                    // Each close sits in its own finally, so a failure closing the file still
                    // closes the input stream and disconnects.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } finally {
                            con.disconnect();
                        }
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
            // After an I/O failure the started service is stopped so that it is not left running
            // for a download that ended.
            if (owner.serviceStarted) {
                owner.context.stopService(owner.serviceIntent);
            }
        }
        // Dismissed after both success and caught failures; completion handling and activity
        // notification come from message 2 instead.
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
    }
}
