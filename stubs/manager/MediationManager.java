package manager;

/** Stand-in for the GroMore mediation SDK (not served): a native ad's mediation manager (its callers here use it as a type only). */
public interface MediationManager {
}
