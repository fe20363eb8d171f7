package app.flow

/** The pointer scope PollingLoop reads: the same type as input.ScopeHandle and g0.t_2. */
typealias Gallery = input.ScopeHandle
