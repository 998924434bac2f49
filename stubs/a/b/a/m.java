// Stand-in for AndroidX's AppCompatActivity (obfuscated a.b.a.m): a plain Activity whose
// g() hands out the fragment manager, here the framework's own.
package a.b.a;

import android.app.Activity;

import a.l.a.o;

public class m extends Activity {

    public o g() {
        return new o(getFragmentManager());
    }
}
