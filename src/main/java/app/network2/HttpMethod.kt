/*
 * Lists six HTTP request methods as enum constants, GET through HEAD.
 */
package app.network2

enum class HttpMethod { GET, POST, PUT, DELETE, PATCH, HEAD }
