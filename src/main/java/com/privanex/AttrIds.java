/*
 * An empty final class with no fields, constants or methods.
 */
package com.privanex;

public final class AttrIds {
}
