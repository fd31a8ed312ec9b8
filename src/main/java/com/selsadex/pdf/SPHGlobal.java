package com.selsadex.pdf;

import android.app.Activity;
import android.content.res.AssetManager;

import com.radaee.pdf.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class SPHGlobal extends Global {


    /**
     * Copies the asset of the same name into the app files directory only if no file exists there
     * yet. An existing file is never replaced; a failed copy is removed, so a later call copies again.
     */
    public static void loadFiletoDataFolder(Activity act,String name){
        final String filename = act.getFilesDir().getAbsolutePath() + "/" + name;
        File f = new File(filename);
        AssetManager amgr = act.getAssets();
        byte[] buf = new byte[4096];
        int len;
        FileOutputStream fos;
        InputStream ins;
        if (!f.exists()) {
            try {
                fos = new FileOutputStream(new File(filename));
                ins = amgr.open(name);
                while ((len = ins.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
                ins.close();
                fos.close();
            } catch (Exception e) {
                f.delete();
            }
        }
    }

    public static void Init(Activity act) {
        loadFiletoDataFolder(act, "TimeRoman.ttf");
    }

}
