// Stand-in for the B4A Base64Image library (no registry serves it): base64 image data to a bitmap.
package simplysoftware.base64image;

import android.graphics.BitmapFactory;
import android.util.Base64;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class base64image {
    public CanvasWrapper.BitmapWrapper _decodetoimage(String data) {
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.setObject(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        return b;
    }
}
