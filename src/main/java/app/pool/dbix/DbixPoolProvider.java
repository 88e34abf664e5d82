/*
 * Supplies fixed settings for one mining pool to the shared provider base: a display name and site
 * address, an identifier, a single wallet type, a coin unit and a base address. No method reads
 * its argument.
 */
package app.pool.dbix;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.pool.provider.PoolProvider;

public final class DbixPoolProvider extends PoolProvider
{
	public DbixPoolProvider()
	{
		// Defaults constructor: mask 1 keeps the superclass default for the first argument
		super( true );
	}

	@Override
	public Pool getPool()
	{
		String string = "DBIX Mine House Pool";

		String url = "http://dbix.mine.house";

		return new Pool( string, url );
	}

	@Override
	public String getCoinId()
	{
		return "FenvoTiaHousePoolProvider";
	}

	@Override
	public List<WalletTypeDb> getWalletTypes()
	{
		WalletTypeDb walletTypeDb = new WalletTypeDb( "Dubaicoin", false, "DBIX" );

		return CollectionsKt.listOf( walletTypeDb );
	}

	@Override
	public long getCoinUnit( WalletDb wallet )
	{
		// Every wallet gets the same unit, since the wallet argument is never read.
		return 1000000000L;
	}

	@Override
	public String getBaseUrl( WalletTypeDb type )
	{
		// Matches the pool address built in getPool, whatever type is passed.
		return "http://dbix.mine.house";
	}
}
