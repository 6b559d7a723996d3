package com.zebra.rfid.api3;

/**
 * Header that the native library keeps with the struct it belongs to; nothing on the Java side
 * reads it.
 */
class STRUCT_INFO
{
}
