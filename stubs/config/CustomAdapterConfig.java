package config;

/** Stand-in for the GroMore mediation SDK (not served): a custom adapter's init config (its callers read no members). */
public class CustomAdapterConfig {
}
