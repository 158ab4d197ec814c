// Stand-in for the Volley MultipartRequestParams: the files of a multipart/form-data upload,
// by form field name.
package com.android.volley.toolbox;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class MultipartRequestParams {
    final Map<String, File> fileParams = new LinkedHashMap<>();

    public void put(String key, File file) {
        if (key != null && file != null) {
            fileParams.put(key, file);
        }
    }
}
