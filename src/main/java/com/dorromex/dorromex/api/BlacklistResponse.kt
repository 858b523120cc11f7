package com.dorromex.dorromex.api

/**
 * Callers only check that the ban call succeeded; the body is not read.
 */
class BlacklistResponse
