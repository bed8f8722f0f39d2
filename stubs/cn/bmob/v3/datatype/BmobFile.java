/*
 * Stand-in for the Bmob SDK and its cloud (cn.bmob.v3), which cannot be reached here: an upload
 * keeps the local file and gives it the file's own uri as its url, which Glide and MediaPlayer open.
 */
package cn.bmob.v3.datatype;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UploadBatchListener;
import cn.bmob.v3.listener.UploadFileListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BmobFile implements Serializable {
    private final String path;
    private String url;

    public BmobFile(File file) {
        this.path = file.getAbsolutePath();
    }

    public String getUrl() {
        return url;
    }

    public String getFileUrl() {
        return url;
    }

    public void upload(final UploadFileListener listener) {
        final boolean found = keep();
        post(new Runnable() {
            @Override
            public void run() {
                listener.done(found ? null : new BmobException(9016, "file does not exist: " + path));
            }
        });
    }

    /** Uploads the files one by one; after each, tells the listener all files and urls so far. */
    public static void uploadBatch(String[] paths, final UploadBatchListener listener) {
        final List<BmobFile> files = new ArrayList<>();
        final List<String> urls = new ArrayList<>();
        for (final String path : paths) {
            BmobFile file = new BmobFile(new File(path));
            if (!file.keep()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(9016, "file does not exist: " + path);
                    }
                });
                return;
            }
            files.add(file);
            urls.add(file.url);
            final List<BmobFile> filesSoFar = new ArrayList<>(files);
            final List<String> urlsSoFar = new ArrayList<>(urls);
            final int done = files.size();
            final int total = paths.length;
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(done, 100, total, 100 * done / total);
                    listener.onSuccess(filesSoFar, urlsSoFar);
                }
            });
        }
    }

    private boolean keep() {
        File file = new File(path);
        if (!file.isFile()) return false;
        url = Uri.fromFile(file).toString();
        return true;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
