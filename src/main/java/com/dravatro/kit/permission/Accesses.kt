/*
 * Plain enums naming how much calendar, contacts, location or media access a request covers.
 */
package com.dravatro.kit.permission

enum class CalendarAccess { FULL, READ_ONLY, WRITE_ONLY }

enum class ContactsAccess { FULL, READ_ONLY, WRITE_ONLY }

enum class LocationAccess { ALWAYS, WHEN_IN_USE }

enum class MediaType { ALL, IMAGES, VIDEO, AUDIO }
