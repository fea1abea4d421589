/*
 * One Robolectric test checks four StringUtils helpers in turn: a float computation, a text
 * description of a RecyclerView, reading a binder back from a Parcel, and building a
 * RemoteException while logging. Robolectric supplies the application context, the Parcel and the
 * log capture that these checks rely on.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void helpersComputeScaleViewDescriptionBinderAndLoggedException() {
        assertEquals(10f, StringUtils.scaleAndOffset(5, 2, 3, 1), 0f);

        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        String description = StringUtils.appendViewDescription(rv, new StringBuilder("list"));
        // The expected text is the given prefix, a space, the view's toString, then its adapter,
        // layout manager and context; a new view has no adapter or layout manager, so both are
        // null.
        assertEquals("list " + rv + ", adapter:null, layout:null, context:" + rv.getContext(), description);

        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(ObjectWrapper.wrap("recipe").asBinder());
        // Rewinds the parcel so the read starts at the binder just written rather than past its
        // end.
        parcel.setDataPosition(0);
        assertEquals("recipe", ObjectWrapper.unwrap(StringUtils.readCallbackInterface(parcel)));

        Throwable cause = new IllegalStateException("binder died");
        RemoteException e = StringUtils.remoteExceptionFrom("call failed", cause);
        // The exception comes back with no message; the message and cause go to the log under tag
        // StringUtils instead, where ShadowLog captures them.
        assertNull(e.getMessage());
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("StringUtils").get(0);
        assertEquals("call failed", logged.msg);
        assertSame(cause, logged.throwable);
    }
}
