package common

typealias Logger = logging.Logger
