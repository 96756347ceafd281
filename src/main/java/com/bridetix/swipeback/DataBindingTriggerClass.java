/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.bridetix.swipeback;

public class DataBindingTriggerClass {
}
