/*
 * Immutable row-and-column pair handed to pattern listeners; only code in this package can create
 * one.
 */
package com.privanex.widget.lockpattern;

/**
 * 3x3 手势格中的一个点
 */
public class PatternCell {
	private final int row;
	private final int column;

	PatternCell(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}
}
