package d.a0;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * Each field is a header of two ints, total size then field id, followed by the payload. Example:
 * a field begun at 100 and closed at 140 gets size 40, so a reader at 100 jumps to 140 for the
 * next header.
 */
public class a extends VersionedParcel {

	public final Parcel e_4;
	/**
	 * Header position of each written field id, used to back-fill its size.
	 */
	public final SparseIntArray d = new SparseIntArray();
	/**
	 * Id of the field currently being written; -1 means none is open.
	 */
	public int i = -1;
	public final int g;
	public final String h;
	public final int f;

	/**
	 * j is the read position of the next field header; k is the id of the last header read.
	 */
	public int j = 0;
	public int k = -1;

	public a(Parcel parcel) {
		this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
				new d.e.a<String, Method>(), new d.e.a<String, Method>(), new d.e.a<String, Class>());
	}

	public a(Parcel parcel, int start, int end, String str,
	         d.e.a<String, Method> readMethodCache,
	         d.e.a<String, Method> writeMethodCache,
	         d.e.a<String, Class> parcelizerCache) {
		super(readMethodCache, writeMethodCache, parcelizerCache);
		this.e_4 = parcel;
		this.f = start;
		this.g = end;
		this.j = start;
		this.h = str;
	}

	/**
	 * Closes the open field by writing its size, measured from the header start so the 8 header
	 * bytes are included, then restores the write position.
	 */
	@Override
	public void a() {
		int i = this.i;
		if (i >= 0) {
			int i2 = this.d.get(i);
			int dataPosition = this.e_4.dataPosition();
			this.e_4.setDataPosition(i2);
			this.e_4.writeInt(dataPosition - i2);
			this.e_4.setDataPosition(dataPosition);
		}
	}

	/**
	 * The child spans from the current position to the end of the current field, or to the
	 * parent's end if no field has been read yet. Its indent grows by two spaces.
	 */
	@Override
	public VersionedParcel b() {
		Parcel parcel = this.e_4;
		return new a(parcel, parcel.dataPosition(),
				this.j == this.f ? this.g : this.j,
				this.h + "  ", this.a_4, this.b, this.c);
	}

	@Override
	public boolean f() {
		return this.e_4.readInt() != 0;
	}

	@Override
	public byte[] g() {
		int readInt = this.e_4.readInt();
		// Length -1 marks null, matching r().
		if (readInt < 0) {
			return null;
		}
		byte[] bArr = new byte[readInt];
		this.e_4.readByteArray(bArr);
		return bArr;
	}

	@Override
	public CharSequence h() {
		return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.e_4);
	}

	/**
	 * Scans forward to the requested field. On true the parcel sits just after that field's
	 * header, ready for its payload.
	 */
	@Override
	public boolean i(int newFieldId) {
		while (true) {
			int i = this.j;
			int i2 = this.g;
			if (i >= i2) {
				boolean z = this.k != newFieldId ? false : true;
				return z;
			} else if (this.k == newFieldId) {
				return true;
			} else if (String.valueOf(this.k).compareTo(String.valueOf(newFieldId)) > 0) {
				return false;
			} else {
				// skip the current field: its header holds the field size and id
				this.e_4.setDataPosition(this.j);
				int readInt = this.e_4.readInt();
				this.k = this.e_4.readInt();
				// The size includes the header, so j lands on the next header.
				this.j += readInt;
			}
		}
	}

	@Override
	public int j() {
		return this.e_4.readInt();
	}

	@Override
	public <T extends Parcelable> T l() {
		return this.e_4.readParcelable(a.class.getClassLoader());
	}

	@Override
	public String n() {
		return this.e_4.readString();
	}

	/**
	 * a() must run first because it uses the old this.i. The size written here is a placeholder of
	 * 0 that a() later overwrites.
	 */
	@Override
	public void p(int fieldId) {
		a();
		this.i = fieldId;
		this.d.put(fieldId, this.e_4.dataPosition());
		this.e_4.writeInt(0);
		this.e_4.writeInt(fieldId);
	}

	@Override
	public void q(boolean val) {
		this.e_4.writeInt(val ? 1 : 0);
	}

	@Override
	public void r(byte[] b) {
		if (b != null) {
			this.e_4.writeInt(b.length);
			this.e_4.writeByteArray(b);
        } else { this.e_4.writeInt(-1); }
	}

	@Override
	public void s(CharSequence charSequence) {
		TextUtils.writeToParcel(charSequence, this.e_4, 0);
	}

	@Override
	public void t(int val) {
		this.e_4.writeInt(val);
	}

	@Override
	public void u(Parcelable p) {
		this.e_4.writeParcelable(p, 0);
	}

	@Override
	public void v(String str) {
		this.e_4.writeString(str);
	}
}
