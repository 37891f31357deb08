/*
 * Static file helpers: openFile picks the activity that opens a downloaded file from its
 * extension, and deleteDir removes a directory tree depth-first.
 */
package belviRel.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;

import belviRel.workflow.Read_PDFView;

public class FileUtil {

    /** Opens a downloaded file: a PDF in the app's reader, anything else with the program for its type. */
    public static void openFile(Context c, File file) {
        String name = file.getName();
        // The extension is the text after the last dot, lowercased, so "Report.PDF" gives "pdf"; a
        // name with no dot gives lastIndexOf -1, so the whole name is used.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        Intent intent;
        if (ext.equals("pdf")) {
            intent = new Intent(c, Read_PDFView.class);
            intent.putExtra("WJBT", name);
        } else {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        }
        // If no activity can take the intent, or startActivity throws for any other reason, the
        // user sees a short toast instead of a crash.
        try {
            c.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(c, "没有可以打开此文件的程序", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Recurses into subdirectories before deleting dir itself. Failures on children are ignored,
     * so the result reflects only the final dir.delete(), and it is false for null or a missing
     * path.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] files = dir.listFiles();
        // listFiles returns null for a plain file or on an I/O error, and the method then goes
        // straight to deleting dir.
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDir(f);
                } else {
                    f.delete();
                }
            }
        }
        return dir.delete();
    }
}
