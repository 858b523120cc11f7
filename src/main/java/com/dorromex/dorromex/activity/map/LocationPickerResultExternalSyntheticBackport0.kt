/*
 * Declares an empty class with no fields or methods, so it holds no behavior.
 */
package com.dorromex.dorromex.activity.map

class `LocationPickerResult$$ExternalSyntheticBackport0` {}
