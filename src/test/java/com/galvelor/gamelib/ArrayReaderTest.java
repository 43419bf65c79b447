package com.galvelor.gamelib;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** The quoted-string tables that the game reads its names and talks from. */
public class ArrayReaderTest {

	@Test
	public void aListEndingInALineBreakReadsItsEntries() {
		assertArrayEquals(new String[] { "甲", "乙" }, ArrayReader.readTransplantInfo("/reader/names.txt"));
	}

	@Test
	public void anEmptyEntryEndsAtItsOwnQuote() {
		assertArrayEquals(new String[][] { { "甲", "" }, { "乙" } }, ArrayReader.readTransplantInfo1("/reader/groups.txt"));
	}
}
