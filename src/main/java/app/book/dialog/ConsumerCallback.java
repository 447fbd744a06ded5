package app.book.dialog;

import T7.f_2;

public final class ConsumerCallback implements f_2
{
	public final int kind;
	
	public ConsumerCallback(final int kind)
	{
		this.kind = kind;
	}
	
	@Override
	public final void b(final T7.d_2 emitter)
	{
		// Every kind, not only 0, calls emitter.a() exactly once.
		switch(kind)
		{
			case 0:
				emitter.a();
				return;
			default:
				emitter.a();
				return;
		}
	}
}
