// Stand-in for Volley's ImageLoader: only declared as a field type by the app, never built.
package com.android.volley.toolbox;

public class ImageLoader {
}
