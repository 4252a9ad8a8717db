// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: entity storage in an SQLite
// database, a table per entity class (named after the class) with a column per field.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

	private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

	private final SQLiteDatabase db;

	private DbUtils(SQLiteDatabase db) {
		this.db = db;
	}

	/** One instance per database file; the database is created on first use. */
	public static synchronized DbUtils create(Context context, String dbName) {
		String path = context.getDatabasePath(dbName).getAbsolutePath();
		DbUtils dbUtils = INSTANCES.get(path);
		if (dbUtils == null || !dbUtils.db.isOpen()) {
			dbUtils = new DbUtils(context.getApplicationContext().openOrCreateDatabase(dbName, 0, null));
			INSTANCES.put(path, dbUtils);
		}
		return dbUtils;
	}

	public boolean tableIsExist(Class<?> entityType) throws DbException {
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
					new String[] { tableName(entityType) });
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		} catch (SQLException e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public void save(Object entity) throws DbException {
		List<Object> list = new ArrayList<Object>();
		list.add(entity);
		saveAll(list);
	}

	public void saveAll(List<?> entities) throws DbException {
		if (entities == null || entities.isEmpty()) {
			return;
		}
		try {
			// All entities go into one transaction, so a failed insert stores none of them. xUtils
			// runs a batch in a transaction only after configAllowTransaction(true), and otherwise
			// keeps the rows saved before the failure.
			db.beginTransaction();
			try {
				for (Object entity : entities) {
					insert(entity);
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	/** All rows in insertion order, or null when the table does not exist yet. */
	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		if (!tableIsExist(entityType)) {
			return null;
		}
		List<Field> fields = columns(entityType);
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT * FROM " + quote(tableName(entityType)) + " ORDER BY rowid", null);
			Constructor<T> constructor = entityType.getDeclaredConstructor();
			constructor.setAccessible(true);
			List<T> result = new ArrayList<T>();
			while (cursor.moveToNext()) {
				T entity = constructor.newInstance();
				for (Field field : fields) {
					int index = cursor.getColumnIndex(field.getName());
					if (index >= 0 && !cursor.isNull(index)) {
						field.set(entity, read(cursor, index, field.getType()));
					}
				}
				result.add(entity);
			}
			return result;
		} catch (SQLException e) {
			throw new DbException(e);
		} catch (ReflectiveOperationException e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/** Deletes the row with the entity's id. */
	public void delete(Object entity) throws DbException {
		List<Object> list = new ArrayList<Object>();
		list.add(entity);
		deleteAll(list);
	}

	public void deleteAll(List<?> entities) throws DbException {
		if (entities == null || entities.isEmpty() || !tableIsExist(entities.get(0).getClass())) {
			return;
		}
		try {
			db.beginTransaction();
			try {
				for (Object entity : entities) {
					Field id = idField(entity.getClass());
					Object value = id.get(entity);
					if (value == null) {
						throw new DbException("the id of " + entity.getClass().getName() + " is null");
					}
					db.execSQL("DELETE FROM " + quote(tableName(entity.getClass())) + " WHERE " + quote(id.getName()) + " = ?",
							new Object[] { value });
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} catch (SQLException e) {
			throw new DbException(e);
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	/** Deletes every row of the entity's table. */
	public void deleteAll(Class<?> entityType) throws DbException {
		if (!tableIsExist(entityType)) {
			return;
		}
		try {
			db.execSQL("DELETE FROM " + quote(tableName(entityType)));
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	private void insert(Object entity) throws DbException {
		Class<?> type = entity.getClass();
		Field id = idField(type);
		boolean autoId = isAutoIncrement(id);
		StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName(type))).append(" (");
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		List<Object> values = new ArrayList<Object>();
		boolean first = true;
		for (Field field : columns(type)) {
			create.append(first ? "" : ", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
			if (field.equals(id)) {
				create.append(autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
			first = false;
			if (field.equals(id) && autoId) {
				continue;
			}
			names.append(names.length() == 0 ? "" : ", ").append(quote(field.getName()));
			marks.append(marks.length() == 0 ? "?" : ", ?");
			try {
				values.add(field.get(entity));
			} catch (IllegalAccessException e) {
				throw new DbException(e);
			}
		}
		db.execSQL(create.append(')').toString());
		db.execSQL("INSERT INTO " + quote(tableName(type)) + " (" + names + ") VALUES (" + marks + ")", values.toArray());
	}

	private static String tableName(Class<?> type) {
		return type.getName().replace('.', '_');
	}

	private static String quote(String name) {
		return "\"" + name + "\"";
	}

	/** The stored fields: every field of a storable type that is neither static nor transient. */
	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		// Only fields declared on the class itself become columns, and fields of other types, such
		// as Date or byte[], are skipped without an error. xUtils also maps inherited fields and
		// converts more types.
		for (Field field : type.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || sqlType(field.getType()) == null) {
				continue;
			}
			field.setAccessible(true);
			fields.add(field);
		}
		return fields;
	}

	/** The field marked @Id, else the field named "id" or "_id". */
	private static Field idField(Class<?> type) throws DbException {
		Field byName = null;
		for (Field field : columns(type)) {
			if (field.isAnnotationPresent(Id.class)) {
				return field;
			}
			if (byName == null && (field.getName().equals("id") || field.getName().equals("_id"))) {
				byName = field;
			}
		}
		if (byName == null) {
			throw new DbException(type.getName() + " has no id field");
		}
		return byName;
	}

	private static boolean isAutoIncrement(Field id) {
		Class<?> t = id.getType();
		return t == int.class || t == Integer.class || t == long.class || t == Long.class;
	}

	private static String sqlType(Class<?> t) {
		if (t == String.class) {
			return "TEXT";
		}
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == boolean.class
				|| t == Boolean.class) {
			return "INTEGER";
		}
		if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
			return "REAL";
		}
		return null;
	}

	private static Object read(Cursor cursor, int index, Class<?> t) {
		if (t == String.class) {
			return cursor.getString(index);
		}
		if (t == int.class || t == Integer.class) {
			return cursor.getInt(index);
		}
		if (t == long.class || t == Long.class) {
			return cursor.getLong(index);
		}
		if (t == boolean.class || t == Boolean.class) {
			return cursor.getInt(index) == 1;
		}
		if (t == double.class || t == Double.class) {
			return cursor.getDouble(index);
		}
		return cursor.getFloat(index);
	}
}
