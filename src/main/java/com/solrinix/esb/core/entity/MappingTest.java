/*
 * Holds an empty main method, so running this class does nothing.
 */
package com.solrinix.esb.core.entity;

import java.io.IOException;

public class MappingTest {
    public static void main(String[] args) throws IOException {
    }
}
