package com.obmelix.gold.market.moden;

import android.util.SparseArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SparseArray keyed by int and marked Serializable. SparseArray itself is not serializable, so
 * the entries are written and read back by writeObject and readObject.
 */
public class InterestData<T> extends SparseArray<T> implements Serializable {

	/**
	 * A fixed serialVersionUID, so changing the class does not change the serialized id.
	 */
	private static final long serialVersionUID = -1L;

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeInt(size());
		for (int i = 0; i < size(); i++) {
			out.writeInt(keyAt(i));
			out.writeObject(valueAt(i));
		}
	}

	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		int size = in.readInt();
		for (int i = 0; i < size; i++) {
			put(in.readInt(), (T) in.readObject());
		}
	}
}
