package pe

/** An app configuration key type, named by @AppConfiguration(key = ...) (the mini-app namespace key is one). */
interface PlayerRegistry
