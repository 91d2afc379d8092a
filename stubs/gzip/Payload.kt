package gzip

/** Stand-in for the logs library's upload payload that a RequestBodyFactory makes (not served); nothing reads its members. */
class Payload
