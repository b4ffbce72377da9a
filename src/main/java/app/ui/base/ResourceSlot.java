/*
 * Abstract slot holding a fixed position and size, which subclasses bind against a SQLite
 * database.
 */
package app.ui.base;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class ResourceSlot {
	public final int position;
	public final int size;

	public ResourceSlot(int position, int size) {
		this.position = position;
		this.size = size;
	}

	public abstract void bind(SupportSQLiteDatabase holder);
}
