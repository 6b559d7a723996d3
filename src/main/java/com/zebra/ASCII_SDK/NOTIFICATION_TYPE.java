/*
 * Lists the notification kinds that each Notification subclass reports through
 * getNotificationType.
 */
package com.zebra.ASCII_SDK;

public enum NOTIFICATION_TYPE {
    STARTOPERATION,
    STOPOPERATION,
    OPERENDSUMMARY,
    TRIGGEREVENT,
    BATTERYEVENT,
    TEMPERATUREEVENT,
    POWEREVENT,
    BATCHMODEEVENT,
    WPAEVENT,
    INFOEVENT,
    CRADLEEVENT
}
