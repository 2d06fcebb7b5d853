/*
 * Holds a nullable code string and a nullable comparison value.
 */
package app.myid.model

data class MyIdResultModel(val myidCode: String?, val comparison: Double?)
