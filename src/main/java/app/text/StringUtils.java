/*
 * Static helpers for building strings, plus a linear map, a four-way sum, an
 * error-to-RemoteException helper and a binder read from a Parcel. The builder helpers fall into
 * two groups. The append ones write into the caller's StringBuilder, so that builder keeps the
 * added text. The concat ones make a fresh builder each time. Each helper that returns a String
 * returns the builder's whole contents, including text it held before the call.
 */
package app.text;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils
{

    /**
     * Subtracts inMin, multiplies by inRange and adds start, so inRange is a multiplier, not a
     * divisor: value 5, inMin 2, inRange 3, start 10 gives (5-2)*3+10 = 19.
     */
    public static float scaleAndOffset(float value, float inMin, float inRange, float start)
    {
        return ((value - inMin) * inRange) + start;
    }

    public static int sumInts(int a, int b, int c, int d)
    {
        // Java int addition wraps on overflow, so a sum past Integer.MAX_VALUE comes back negative
        // rather than throwing.
        return a + b + c + d;
    }

    /**
     * If sb already holds "x", then a "y" and b "z" return "xyz", and sb keeps that text.
     */
    public static String appendTwo(StringBuilder sb, String a, String b)
    {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendThree(StringBuilder sb, String a, String b, String c)
    {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String appendFour(StringBuilder sb, String a, String b, String c, String d)
    {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    /**
     * The parser's position text comes first, then suffix, after whatever sb already held.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String suffix)
    {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Passing null appends the four characters "null", as StringBuilder.append does for a null
     * String.
     */
    public static StringBuilder newBuilderWith(String base)
    {
        return new StringBuilder().append(base);
    }

    /**
     * Same appends as appendFour but returns nothing, so the caller reads the result from sb.
     */
    public static void appendFourTo(StringBuilder sb, String a, String b, String c, String d)
    {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * msg and t only go to the log; the returned exception carries neither of them.
     */
    public static RemoteException remoteExceptionFrom(String msg, Throwable t)
    {
        Log.e("StringUtils", msg, t);
        return new RemoteException();
    }

    public static IObjectWrapper readCallbackInterface(Parcel in)
    {
        // The binder must be read before the recycle below.
        IObjectWrapper cb = IObjectWrapper.Stub.asInterface(in.readStrongBinder());
        // The parcel is recycled here, so the caller must not touch in after this call.
        in.recycle();
        return cb;
    }

    /**
     * capacity only sizes the initial buffer, and the builder still grows past it: capacity 4 with
     * "id" and 12 gives "id12".
     */
    public static String concatWithCapacity(int capacity, String prefix, int number)
    {
        return new StringBuilder(capacity).append(prefix).append(number).toString();
    }

    public static String concatWithCapacityFive(int capacity, String a, int b, String c, int d)
    {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }

    public static String appendViewDescription(RecyclerView rv, StringBuilder sb)
    {
        // The pieces are joined into one string before the append, and each object shows its
        // toString. The leading space separates this from whatever sb already holds.
        sb.append(" " + rv + ", adapter:" + rv.getAdapter() + ", layout:" + rv.getLayoutManager() + ", context:" + rv.getContext());
        return sb.toString();
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix)
    {
        // append(Object) goes through String.valueOf, so a null fragment shows as "null".
        return (new StringBuilder()).append(prefix).append(fragment).append(suffix).toString();
    }

    public static String concatTwo(String a, String b)
    {
        return (new StringBuilder()).append(a).append(b).toString();
    }

    public static String concatThree(String a, String b, String c)
    {
        return (new StringBuilder()).append(a).append(b).append(c).toString();
    }

}
