package com.cyravex.app.util

typealias Logger = logging.Logger
