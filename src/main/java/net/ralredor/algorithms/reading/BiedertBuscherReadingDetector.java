/*
 * Declares a public class with no fields, constructors or methods.
 */
package net.ralredor.algorithms.reading;

public class BiedertBuscherReadingDetector 
{

}
