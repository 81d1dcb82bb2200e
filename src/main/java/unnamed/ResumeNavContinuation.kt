package unnamed
