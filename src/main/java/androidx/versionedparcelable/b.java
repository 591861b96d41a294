/*
 * Reads and writes a parcel as a run of field records, each laid out as a size int, a field-id
 * int, then the field's payload. w opens a record: it first lets a() back-fill the size of the
 * record still open, then writes a placeholder size and the id. m scans forward from record header
 * to record header using the stored sizes, so it can find a field by id. b() creates a nested
 * reader/writer that shares the same Parcel and caches but covers a narrower range.
 */
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.RestrictTo;

import java.lang.reflect.Method;

/**
 * VersionedParcel getting/putting data to/from a {@link Parcel}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class b extends VersionedParcel {

    /**
     * Maps each field id to the parcel position of its size slot, so a() can return to that slot
     * and patch the size in.
     */
    private final SparseIntArray d = new SparseIntArray();
    private final Parcel e;
    private final int f;
    private final int g;
    private final String h;

    /**
     * Id of the record currently being written; it stays -1 until w is first called, so a() does
     * nothing before any record is open.
     */
    private int i = -1;
    /**
     * Position of the next record header that m will read.
     */
    private int j = 0;
    /**
     * Id from the record header m read last; -1 means no header has been read yet.
     */
    private int k = -1;

    b(Parcel p) {
        this(p, p.dataPosition(), p.dataSize(), "",
                new d.d.a<String, Method>(),
                new d.d.a<String, Method>(),
                new d.d.a<String, Class>());
    }

    private b(Parcel p, int start, int end, String prefix,
            d.d.a<String, Method> readCache,
            d.d.a<String, Method> writeCache,
            d.d.a<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        e = p;
        f = start;
        g = end;
        // Reading starts at the first byte of the range this instance covers.
        j = f;
        h = prefix;
    }

    @Override
    public void A(byte[] b) {
        // A null array is stored as length -1, so i() can tell it apart from an empty array, which
        // is stored as length 0.
        if (b != null) {
            e.writeInt(b.length);
            e.writeByteArray(b);
        } else {
            e.writeInt(-1);
        }
    }

    @Override
    protected void C(CharSequence s) {
        TextUtils.writeToParcel(s, e, 0);
    }

    @Override
    public void E(int val) {
        e.writeInt(val);
    }

    @Override
    public void G(Parcelable p) {
        e.writeParcelable(p, 0);
    }

    @Override
    public void I(String s) {
        e.writeString(s);
    }

    @Override
    public void a() {
        // The size counts from the size slot to the current end, so it includes the size and id
        // ints. For example, a slot at 100 with the position now at 140 writes 40 at 100, which is
        // the step m adds to j.
        if (i >= 0) {
            int position = d.get(i);
            int pos = e.dataPosition();
            e.setDataPosition(position);
            e.writeInt(pos - position);
            // Restores the write position so later writes keep appending after the payload.
            e.setDataPosition(pos);
        }
    }

    @Override
    protected VersionedParcel b() {
        // If no record has been scanned yet (j still equals start), the child may read up to this
        // instance's end. Otherwise it stops at the end of the record just located.
        return new b(e, e.dataPosition(),
                j == f ? g : j,
                h + "  ", a, b, c);
    }

    @Override
    public boolean g() {
        return e.readInt() != 0;
    }

    @Override
    public byte[] i() {
        int n = e.readInt();
        if (n < 0) {
            return null;
        } else {
            byte[] b = new byte[n];
            e.readByteArray(b);
            return b;
        }
    }

    @Override
    protected CharSequence k() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e);
    }

    @Override
    public boolean m(int fieldId) {
        // Each pass either stops on the requested id, or gives up once the current id's decimal
        // text sorts after the requested one (for example k=5, fieldId=3 gives "5" > "3", so it
        // returns false). Otherwise it reads the next header and jumps past that record.
        while (j < g) {
            if (k == fieldId) {
                return true;
            } else if (String.valueOf(k).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }

            e.setDataPosition(j);
            int size = e.readInt();
            k = e.readInt();
            j += size;
        }

        // When the range is used up, the result depends only on whether the last header read
        // carried the requested id.
        return k == fieldId;
    }

    @Override
    public int o() {
        return e.readInt();
    }

    @Override
    public <T extends Parcelable> T q() {
        return e.readParcelable(b.class.getClassLoader());
    }

    @Override
    public String s() {
        return e.readString();
    }

    @Override
    public void w(int fieldId) {
        a();
        i = fieldId;
        // Records where this field's size slot starts; a() uses it when the next field opens.
        d.put(i, e.dataPosition());
        E(0); // We will write the actual size here after writing to the parcel
        E(i);
    }

    @Override
    public void y(boolean val) {
        e.writeInt(val ? 1 : 0);
    }
}
