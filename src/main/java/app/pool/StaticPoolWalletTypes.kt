package app.pool

/**
 * Marks a provider whose wallet types are fixed, whatever an old stored type name says.
 */
interface StaticPoolWalletTypes
