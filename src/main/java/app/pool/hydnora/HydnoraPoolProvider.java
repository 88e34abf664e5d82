/*
 * Supplies fixed settings for another mining pool to the shared provider base: a constant
 * last-sync value, a display name and site address, an identifier and one wallet type. The base
 * address ignores its argument.
 */
package app.pool.hydnora;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.pool.provider.PoolProvider;

public final class HydnoraPoolProvider extends PoolProvider
{
	public HydnoraPoolProvider()
	{
		// Defaults constructor: mask 1 keeps the superclass default for the first argument
		super( true );
	}


	@Override
	public long getLastSyncTime()
	{
		// A constant, so every call returns the same value.
		return 1567329632000L;
	}

	@Override
	public Pool getPool()
	{
		String string = "Hydnora Mining Pool";

		String url = "http://pool.hydnora.org";

		return new Pool( string, url );
	}

	@Override
	public String getCoinId()
	{
		return "HydnoraPoolOrgProvider";
	}

	@Override
	public List<WalletTypeDb> getWalletTypes()
	{
		WalletTypeDb walletTypeDb = new WalletTypeDb( "Hydnora", false, "" );

		return CollectionsKt.listOf( walletTypeDb );
	}

	@Override
	public String getBaseUrl( WalletTypeDb type )
	{
		// Matches the pool address built in getPool, whatever type is passed.
		return "http://pool.hydnora.org";
	}
}
