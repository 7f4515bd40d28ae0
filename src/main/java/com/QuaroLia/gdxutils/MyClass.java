/*
 * Declares an empty public class that has no fields or methods.
 */
package com.QuaroLia.gdxutils;

public class MyClass {

}
