package com.zebra.rfid.api3;

/**
 * Run state of a user application; nothing on the Java side reads it.
 */
class RUN_STATUS
{
}
