/*
 * Empty model class with no fields or methods.
 */
package com.caltezo.adapter;

public class TestModel {
}
