package connectivity

/** Missing own class: what a connectivity change was (the network plugin reads the type afresh). */
enum class ConnectivityState { AVAILABLE, LOST, CHANGED }
